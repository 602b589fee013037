/*
 * Compound layout that lets the user pick a tooth shade. It has a card button that shows the
 * chosen shade, a chevron that opens a popup of shade guides, a horizontal list of the selected
 * guide's shades, and a red info icon that blinks until a shade is set. The view itself stays
 * passive: it creates a ChooseShadePresenter in init and reports inflation, clicks and menu picks
 * to it, and the presenter calls back through the ChooseShadeContract.View methods. The shade list
 * is one ArrayList shared by reference with ToothShadeAdapter, and a tooth tap in that adapter
 * feeds back into setTextOnButton and the presenter.
 */
package com.elrivio.dentalmatch.rcompoundviews.choose_shade

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.dmodels.Case

class ChooseShadeView(context: Context, attributeSet: AttributeSet?) : RelativeLayout(context, attributeSet), ChooseShadeContract.View {

    override fun onMotion() {}
    //view
    private lateinit var mBtnChooseShade: CardView
    private lateinit var mTextViewTitleShade: TextView
    private lateinit var mImageViewChevronPopUpShadeGuides : ImageView
    private lateinit var mTextViewShadeGuideName : TextView
    private lateinit var mImageViewRedInfo : ImageView
    /**
     * Loaded in onFinishInflate, started on the red info icon by setAnimationOnRedInfo and cleared
     * by setGreenTick.
     */
    private lateinit var mBlinkSlowInfinite : Animation

    //presenter
    private var mPresenter: ChooseShadeContract.Presenter? = null

    //listeners
    private var listener: OnClickListener? = null
    private var mCaseListener : Case?=null

    //adapter
    private var mTeethAdapter: ToothShadeAdapter? = null
    private var mRecyclerShades: RecyclerView? = null
    /**
     * Handed to ToothShadeAdapter.update, and the adapter keeps this same object, so
     * populateScrollViewShadesData refills it in place instead of replacing it.
     */
    private val mShades: ArrayList<String> = ArrayList()


    /**
     * The presenter is attached before any child view is looked up, so it must not touch the
     * lateinit views until onViewLoaded, because reading them earlier throws.
     */
    init {
        inflate(context, R.layout.choose_shade_view, this)
        mPresenter = ChooseShadePresenter()
        mPresenter?.attachView(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mRecyclerShades = findViewById(R.id.shade_recycler2)
        mTextViewTitleShade   = findViewById(R.id.textView_choose_shade_btn_id)
        mBtnChooseShade = findViewById(R.id.cardView_choose_shade_btn_id)
        mImageViewChevronPopUpShadeGuides = findViewById(R.id.image_view_chevron_arrow)
        mTextViewShadeGuideName = findViewById(R.id.textView_shade_guide_name)
        mImageViewRedInfo = findViewById(R.id.imageView_red_info)
        mBlinkSlowInfinite = AnimationUtils.loadAnimation(context, R.anim.blink_slow_infinite)
        // Called last so that every lateinit view and the animation are bound before the presenter
        // starts calling the setup methods.
        mPresenter?.onViewLoaded()
    }

    override fun initRecyclerViewLayoutManager() {
        mRecyclerShades?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun initAdapter() {
        mTeethAdapter = ToothShadeAdapter(this)
        mRecyclerShades?.adapter = mTeethAdapter
        // Shows whatever mShades holds now, which is empty on first setup, until
        // populateScrollViewShadesData fills it.
        mTeethAdapter?.update(mShades)

    }

    override fun setClickListeners() {
        // A card click first lets the presenter react, then passes the same view to the outside
        // listener stored by setOnClickListener.
        mBtnChooseShade.setOnClickListener { it ->
            mPresenter?.onBtnChooseShadeClick()
            listener?.onClick(it)
        }
        // While no shade is set, tapping the info icon shows a short toast asking for a selection,
        // and setGreenTick removes this listener.
        mImageViewRedInfo.setOnClickListener{
            val message : String = context.getString(R.string.message_please_select_shade)
            val toast : Toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun setAnimationOnRedInfo() {
        mImageViewRedInfo.startAnimation(mBlinkSlowInfinite)
    }

    override fun showInfo() {
        mImageViewRedInfo.visibility = View.VISIBLE
    }

    /**
     * Turns the icon into a green tick, drops the toast listener and stops the blinking, so the
     * icon no longer responds.
     */
    override fun setGreenTick() {
        mImageViewRedInfo.setImageResource(R.drawable.ic_done_green_24dp)
        mImageViewRedInfo.setOnClickListener(null)
        mImageViewRedInfo.clearAnimation()
    }

    override fun getShadeGuideEnigmaLifeArray() : Array<String>{
        return resources.getStringArray(R.array.shade_guide_enigma_life)
    }

    override fun getShadeGuideIvoclarArray() : Array<String>{
        return resources.getStringArray(R.array.shade_guide_ivoclar)
    }

    override fun getShadeGuideVitaArray() : Array<String>{
        return resources.getStringArray(R.array.shade_guide_vita)
    }

    override fun getTitleShadeGuideEnigmaLife() : String{
        return resources.getString(R.string.shade_guide_enigmalife)
    }

    override fun getTitleShadeGuideIvoclar() : String{
        return resources.getString(R.string.shade_guide_ivoclar)
    }

    override fun getTitleShadeGuideVita() : String{
        return resources.getString(R.string.shade_guide_vita)
    }

    override fun setOnChevronPopUpMenu() {
        this.mImageViewChevronPopUpShadeGuides.setOnClickListener { mPresenter?.onChevronClick() }
    }


    override fun showPopUpShadeGuides() {
        val popup = PopupMenu(this.context, mImageViewChevronPopUpShadeGuides)
        popup.menuInflater.inflate(R.menu.pop_up_menu_choose_shade_guide, popup.menu)
        // The presenter receives the menu item's title text, so the titles in the menu resource
        // act as the keys for guide selection, and returning true marks the click as consumed.
        popup.setOnMenuItemClickListener { item->
            mPresenter?.onItemShadeGuideSelected(item.title.toString())
            true
        }
        popup.show()
    }

    /**
     * Falls back to "UNKNOWN" only when mPresenter is null.
     */
    fun getShade(): String{
        return mPresenter?.getShade() ?: "UNKNOWN" }

    override fun getTextSelectedTextFromTextView(): String {
        return mTextViewTitleShade.text.toString()
    }

    /**
     * Overridden so that an outside listener is not set on this layout directly, but stored and
     * called from the card's click handler.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        this.listener = l
    }

    override fun showShadeGuide() {
        mTextViewShadeGuideName.visibility   = View.VISIBLE
        mRecyclerShades?.visibility          = View.VISIBLE
    }

    override fun hideShadeGuide() {
        mTextViewShadeGuideName.visibility   = View.GONE
        mRecyclerShades?.visibility          = View.GONE
    }

    override fun callOnClickFromThePresenter(){
        mPresenter?.onBtnChooseShadeClick()
    }

    /**
     * Also recolors the text to the accent color, and a null shade still updates the text but
     * skips assigning to mCaseListener.
     */
    override fun setTextOnButton(shade: String?){
        this.mTextViewTitleShade.text = shade
        this.mTextViewTitleShade.setTextColor(ContextCompat.getColor(context,R.color.colorAccent))
        if (shade != null) {
            mCaseListener?.shade = shade
        }
    }

    override fun setChosenShadeAndNotifyDataChange(shade: String) {
        mPresenter?.setChosenShade(shade)
    }

    /**
     * Refills the shared list in place and then notifies the adapter, so a guide array of 16 names
     * replaces the previous entries and the list shows those 16 items.
     */
    override fun populateScrollViewShadesData(arrayShades: Array<String>, titleShadeGuide : String){
        this.mTextViewShadeGuideName.text = titleShadeGuide
        mShades.clear()
        mShades.addAll(arrayShades)
        mTeethAdapter?.update(mShades)
    }

    /**
     * Sets a known shade from outside: it updates the button, hands the shade to the presenter,
     * then lets the presenter choose between the info icon and the green tick.
     */
    fun populateData(shade: String) {
        setTextOnButton(shade)
        setChosenShadeAndNotifyDataChange(shade)
        mPresenter?.showInfoOrGreenTick()
    }

    /**
     * Lets the presenter release this view when the layout leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mPresenter?.onDetachView()
    }

}
