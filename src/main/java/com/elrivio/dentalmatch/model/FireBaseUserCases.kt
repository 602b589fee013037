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

    // Parses all cases of the user off the main thread and delivers them on the UI thread
    fun addOnAllCasesChangeListener(onDataChangeListener: OnCasesChangeListener) {
        // One list serves every callback of this listener; it is cleared and refilled in place, so
        // a receiver keeping the reference sees it change on the next update.
        val caseList: ArrayList<Case> = arrayListOf()
        // Each call registers another listener, and each fires on every change anywhere under
        // CASES.
        FireBasePaths.allUserCasesPath(fireBaseReference,userId).addValueEventListener(object : ValueEventListener {

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                doAsync {
                    caseList.clear()
                    for (caseROOT_ID in dataSnapshot.children) {
                        // Children that do not map to a Case are skipped instead of failing the
                        // whole update.
                        caseROOT_ID.getValue(Case::class.java)?.let { caseList.add(it) }
                    }
                    uiThread {
                        onDataChangeListener.onDataChangedSuccess(caseList)
                    }
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
                onDataChangeListener.onDataChangeFail()
            }
        })
    }


    // Listens for changes of a single case
    fun getUpdatesSpecificCase(onDataChangeListener: OnCasesChangeListener, caseID: String) {
        FireBasePaths.specificCasePath(fireBaseReference,userId, caseID).addValueEventListener(object : ValueEventListener {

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
