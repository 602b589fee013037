package com.elrivio.dentalmatch.model

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.elrivio.dentalmatch.dmodels.Case
import com.elrivio.dentalmatch.utils.interfaces.OnCasesChangeListener

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FireBaseUserCases @Inject constructor(private val fireBaseReference: DatabaseReference) {

    /**
     * Read on every access and throws if no user is signed in, so every method below needs a
     * signed-in user.
     */
    private val userId: String
        get() = FirebaseAuth.getInstance().currentUser!!.uid

    fun postNewCase(case: Case) {
        FireBasePaths.specificCasePath(fireBaseReference,userId, case.id).setValue(case)
    }

    // Parses all cases of the user off the main thread and delivers them on the UI thread; the
    // returned function removes the listener.
    fun addOnAllCasesChangeListener(onDataChangeListener: OnCasesChangeListener): () -> Unit {
        // Counts the updates, so a parse that ends after a newer update's delivers nothing.
        var latestUpdate = 0
        // Each call registers another listener, and each fires on every change anywhere under
        // CASES.
        val casesPath = FireBasePaths.allUserCasesPath(fireBaseReference,userId)
        val listener = casesPath.addValueEventListener(object : ValueEventListener {

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                val update = ++latestUpdate
                doAsync {
                    // A new list for each update, so a delivered list never changes afterwards.
                    val caseList: ArrayList<Case> = arrayListOf()
                    for (caseSnapshot in dataSnapshot.children) {
                        // Children that do not map to a Case are skipped instead of failing the
                        // whole update.
                        caseSnapshot.getValue(Case::class.java)?.let { caseList.add(it) }
                    }
                    uiThread {
                        if (update == latestUpdate) onDataChangeListener.onDataChangedSuccess(caseList)
                    }
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
                onDataChangeListener.onDataChangeFail()
            }
        })
        return { casesPath.removeEventListener(listener); latestUpdate++ }
    }


    // Listens for changes of a single case; the returned function removes the listener.
    fun getUpdatesSpecificCase(onDataChangeListener: OnCasesChangeListener, caseID: String): () -> Unit {
        val casePath = FireBasePaths.specificCasePath(fireBaseReference,userId, caseID)
        val listener = casePath.addValueEventListener(object : ValueEventListener {

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // A deleted case gives a null value, so nothing is delivered and the receiver gets
                // no signal.
                dataSnapshot.getValue(Case::class.java)?.let {
                    onDataChangeListener.onDataChangedSuccess(listOf(it))

                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
                onDataChangeListener.onDataChangeFail()
            }
        })
        return { casePath.removeEventListener(listener) }
    }

    /**
     * setValue replaces the whole case node, so fields missing from case are removed.
     */
    fun updateOrder(case: Case) {
        FireBasePaths.specificCasePath(fireBaseReference,userId, case.id).setValue(case)
    }

    fun deleteCase(case: Case) {
        // Writing null deletes the node at this path.
        FireBasePaths.specificCasePath(fireBaseReference,userId, case.id).setValue(null)
    }
}
