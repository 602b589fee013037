/*
 * Shows a full-screen dialog in which the user sets up a dental appliance and adds it to a docket.
 * The dialog is the Android side of a presenter contract. onCreate injects the presenter, attaches
 * the inner iView object and passes in the appliance given to setApplianceAndShow. The presenter
 * and the appliance's display method then call back into iView to show, hide and fill the stage,
 * teeth, colour, thickness and reservoir sections. Menu and checkbox input is written straight
 * into the appliance's data, while teeth and stage choices go to the presenter as listener;
 * add-to-docket hands the appliance to the registered listener.
 */
package com.elrivio.dentalmatch.rcompoundviews.appliancecreatordialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.cardview.widget.CardView

import com.bumptech.glide.Glide
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.rcompoundviews.appliancechooser.appliancestrategies.IAppliance
import com.elrivio.dentalmatch.rcompoundviews.chooseteethandclasps.lower.LowerChooseTeethAndClaspsView
import com.elrivio.dentalmatch.rcompoundviews.chooseteethandclasps.upper.UpperChooseTeethAndClaspsView
import com.elrivio.dentalmatch.rcompoundviews.stagechooser.StageChooserCompoundView
import com.elrivio.dentalmatch.utils.App
import com.elrivio.dentalmatch.utils.getTranslatedApplianceType

import javax.inject.Inject

class ApplianceCreatorDialogView(context: Context) : Dialog(context, R.style.DialogFullscreen) {
    /**
     * Appliance being edited, shared by the click listeners and the presenter through
     * getIAppliance and resetAppliance; null until setApplianceAndShow runs, and cleared while the
     * appliance type is being changed.
     */
    private var mIAppliance: IAppliance? = null

    @Inject
    lateinit var mPresenter: ApplianceCreatorContract.Presenter

    private var mOnReturnApplianceListener: OnReturnValidApplianceListener? = null

    /**
     * Each view field calls findViewById on first access and keeps the result, so none may be read
     * before setContentView in onCreate.
     */
    private val mTextViewApplianceType by lazy<TextView> {
        findViewById(R.id.textView_appliance_type)
    }
    private val mTextViewArch by lazy<TextView> {
        findViewById(R.id.textView_arch)
    }
    private val mTextViewColorLabel by lazy<TextView> {
        findViewById(R.id.textView_color_label)
    }
    private val mTextViewThicknessLabel by lazy<TextView> {
        findViewById(R.id.choose_thickness_label)
    }
    private val mBtnAddToDocket by lazy<Button> {
        findViewById(R.id.btn_add_to_docket)
    }
    private val mImageViewBackArrow by lazy<ImageView> {
        findViewById(R.id.imageView_back_arrow)
    }
    private val mImageViewDownArrow by lazy<ImageView> {
        findViewById(R.id.imageView_arrow_down)
    }
    private val mImageViewApplianceType by lazy<ImageView> {
        findViewById(R.id.imageView_appliance_type)
    }
    private val mLinearLayoutHeader by lazy<LinearLayout> {
        findViewById(R.id.linearLayout_header)
    }
    private val mSageChooserView by lazy<StageChooserCompoundView> {
        findViewById(R.id.stage_chooser)
    }
    private val mLowerTeethAndClaspsView by lazy<LowerChooseTeethAndClaspsView> {
        findViewById(R.id.choose_teeth_lower)
    }
    private val mUpperTeethAndClaspsView by lazy<UpperChooseTeethAndClaspsView> {
        findViewById(R.id.choose_teeth_upper)
    }
    private val mCardViewThickness by lazy<CardView> {
        findViewById(R.id.cardView_thickness)
    }
    private val mCardViewColor by lazy<CardView> {
        findViewById(R.id.card_view_color)
    }
    private val mCheckBoxReservoirs by lazy<CheckBox> {
        findViewById(R.id.checkBox_reservoirs)
    }

    /**
     * Called by the add-to-docket button with the current appliance, which can be null if the type
     * change left none in place.
     */
    interface OnReturnValidApplianceListener {
        fun onReturnApplianceValid(iAppliance: IAppliance?)
    }

    /**
     * View half of the presenter contract: attached in onCreate and passed to IAppliance.display,
     * so both the presenter and the appliance strategy update the dialog through these callbacks.
     */
    private val iView = object : ApplianceCreatorContract.View {
        override fun populateSelectedAppliance(iAppliance: IAppliance?) {
            // Nothing is prefilled when the appliance or its data is null.
            iAppliance?.getDataAppliance()?.let {
                mSageChooserView.populateStage(it)
                mUpperTeethAndClaspsView.setPrePopulatedData(it)
                mLowerTeethAndClaspsView.setPrePopulatedData(it)
            }
        }

        override fun getTranslatedTypeName(nameType: String): String = context.getTranslatedApplianceType(nameType)

        override fun initListeners() {
            // Changing isChecked in setReservoirsViews also fires this listener when the state
            // changes, writing the value back into the data and redisplaying.
            mCheckBoxReservoirs.setOnCheckedChangeListener { buttonView, isChecked ->
                mIAppliance?.getDataAppliance()?.currentReservoirs = isChecked
                // Inside this lambda, `this` is the iView object, not a listener receiver.
                mIAppliance?.display(this)
            }
            mCardViewColor.setOnClickListener {
                // Colour choice goes both to the presenter, as the menu title text, and into the
                // appliance data; unlike thickness, no redisplay is triggered here.
                PopupMenu(context, mCardViewColor).apply {
                    this.menuInflater.inflate(R.menu.pop_up_menu_choose_color, this.menu)
                    setOnMenuItemClickListener {
                        mPresenter.onColorSelected(it.title.toString())
                        mIAppliance?.getDataAppliance()?.currentColor = it.title as String
                        true
                    }
                    show()
                }
            }
            mCardViewThickness.setOnClickListener {
                // inside apply, `this` is the PopupMenu, so keep a reference to this view
                val creationView = this
                PopupMenu(context, mCardViewThickness).apply {
                    this.menuInflater.inflate(R.menu.pop_up_menu_choose_thickness, this.menu)
                    // The new thickness is stored first so that display, called with this view,
                    // renders the updated value.
                    setOnMenuItemClickListener {
                        mIAppliance?.getDataAppliance()?.currentThickness = it.title as String
                        mIAppliance?.display(creationView)
                        true
                    }
                    show()
                }
            }
            // One presenter serves as the listener for both teeth views and the stage chooser.
            mLowerTeethAndClaspsView.setTeethClaspsListener(mPresenter)
            mUpperTeethAndClaspsView.setTeethClaspsListener(mPresenter)
            mSageChooserView.setStageListener(mPresenter)
            mBtnAddToDocket.setOnClickListener {
                // The listener, if any, gets the appliance before dismiss detaches the presenter.
                mOnReturnApplianceListener?.onReturnApplianceValid(mIAppliance)
                dismiss()
            }
            mImageViewBackArrow.setOnClickListener {
                dismiss()
            }
            mImageViewDownArrow.setOnClickListener {
                PopupMenu(context, mLinearLayoutHeader).apply {
                    this.menuInflater.inflate(R.menu.pop_up_menu_choose_appliance, this.menu)
                    this.gravity = Gravity.END
                    setOnMenuItemClickListener { item ->
                        val arch = mIAppliance?.getDataAppliance()?.arch
                        mIAppliance = null
                        arch?.let {
                            mPresenter.onChangeApplianceTypeClick(item.title.toString(), it)
                        }
                        true
                    }
                    show()
                }
            }
        }

        override fun resetAppliance(iAppliance: IAppliance) {
            // Lets the presenter swap in a different appliance, such as after a type change.
            mIAppliance = iAppliance
        }

        override fun getIAppliance(): IAppliance? = mIAppliance

        override fun setThicknessViews(visibility: Int, thickness: String?) {
            // visibility is a View constant such as View.VISIBLE or View.GONE; the card and its
            // label always share it.
            mCardViewThickness.visibility = visibility
            mTextViewThicknessLabel.visibility = visibility
            mCardViewThickness.apply {
                // The thickness text lives inside the card, so it is looked up there on each call.
                findViewById<TextView>(R.id.texView_thickness).text = thickness
            }
        }

        override fun setReservoirsViews(visibility: Int, isChecked: Boolean) {
            mCheckBoxReservoirs.visibility = visibility
            // Sets visibility and checked state together, so a hidden box still carries the value
            // the presenter passes.
            mCheckBoxReservoirs.isChecked = isChecked
        }

        override fun setColorViews(visibility: Int, color: String?) {
            mCardViewColor.visibility = visibility
            mTextViewColorLabel.visibility = visibility

            mCardViewColor.findViewById<TextView>(R.id.textView_color).text = color
        }

        override fun setStageViews(visibility: Int) {
            mSageChooserView.visibility = visibility
        }

        override fun setLowerTeeth(visibility: Int) {
            mLowerTeethAndClaspsView.visibility = visibility
        }

        override fun setUpperTeeth(visibility: Int) {
            mUpperTeethAndClaspsView.visibility = visibility
        }

        override fun displayImage(imageId: Int) {
            // Loads a drawable resource id, scaled to fit inside the image view.
            Glide.with(mImageViewApplianceType)
                    .load(imageId)
                    .fitCenter()
                    .into(mImageViewApplianceType)
        }

        override fun displayTypeTitle(type: Int) {
            mTextViewApplianceType.text = context.getString(type)
        }

        override fun displayArch(archResId: Int) {
            mTextViewArch.text = context.getString(archResId)
        }

        override fun getStringRes(stringIntRes: Int): String {
            return context.getString(stringIntRes)
        }

        override fun isButtonEnabled(isEnabled: Boolean) {
            // Lets the presenter block add-to-docket until the appliance is valid.
            mBtnAddToDocket.isEnabled = isEnabled
        }

        override fun dismiss() {
            // Qualified with the dialog, because a bare dismiss() here would call this override
            // again without end.
            this@ApplianceCreatorDialogView.dismiss()
        }

        override fun clearPreviousViews() {
            // Hides every optional section so the next display shows only what it makes visible
            // again.
            mSageChooserView.clearViews()
            mCheckBoxReservoirs.visibility = View.GONE
            mTextViewColorLabel.visibility = View.GONE
            mTextViewThicknessLabel.visibility = View.GONE
            mUpperTeethAndClaspsView.visibility = View.GONE
            mLowerTeethAndClaspsView.visibility = View.GONE
            mSageChooserView.visibility = View.GONE
            mCardViewThickness.visibility = View.GONE
            mCheckBoxReservoirs.visibility = View.GONE
            mCardViewColor.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters: injection must come before attachView uses the lateinit presenter, and
        // onViewLoaded comes after setContentView because the lazy view fields find nothing before
        // the layout is set.
        super.onCreate(savedInstanceState)
        (context.applicationContext as App)
                .component
                .dentistComponentBuilder()
                .build()
                .inject(this)
        mPresenter.attachView(iView)

        setContentView(R.layout.appliance_creator_dialog)
        // mIAppliance is whatever setApplianceAndShow stored before show() triggered this call.
        mPresenter.onViewLoaded(mIAppliance)
    }

    override fun dismiss() {
        // Both this and onDetachedFromWindow call onDetachView, so one close can reach it twice.
        mPresenter.onDetachView()
        super.dismiss()
    }

    override fun onDetachedFromWindow() {
        mPresenter.onDetachView()
        super.onDetachedFromWindow()
    }

    fun setApplianceAndShow(iAppliance: IAppliance) {
        // Dialog runs onCreate on the first show, which reads this field, so it is set before
        // show().
        mIAppliance = iAppliance
        show()
    }

    fun setOnReturnValidApplianceListener(onReturnValidApplianceListener: OnReturnValidApplianceListener) {
        mOnReturnApplianceListener = onReturnValidApplianceListener
    }
}
