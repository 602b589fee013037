/*
 * A menu row view that inflates its own layout of icon, title and arrow. It reads those three from
 * XML attributes in init and applies them in onFinishInflate, once the view has been inflated from
 * XML.
 */
package com.elrivio.dentalmatch.rcompoundviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.elrivio.dentalmatch.R

class ItemMoreMenu(context: Context?, private val attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private lateinit var mImageViewIcon : ImageView
    private lateinit var mImageViewArrow : ImageView
    private lateinit var mTextViewTitle : TextView

    private var  mIconDrawableAttr : Drawable? = null
    private var  mTitleAttr : String? = null
    private var  mIsArrowVisible = true

    init {
        inflate(context,R.layout.item_menu_more, this)

        mImageViewIcon = findViewById(R.id.imageView_icon)
        mImageViewArrow = findViewById(R.id.imageView_arrow)
        mTextViewTitle = findViewById(R.id.textView_title)

        // With a null context the array is null and the defaults stay: no icon, no title, arrow
        // shown.
        val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.ItemMoreMenu)
        try {
            mIconDrawableAttr = typedArray?.getDrawable(R.styleable.ItemMoreMenu_item_icon)
            mIsArrowVisible = typedArray?.getBoolean(R.styleable.ItemMoreMenu_arrow_visible,true) ?: true
            mTitleAttr = typedArray?.getString(R.styleable.ItemMoreMenu_title)
        } finally {
            // The TypedArray must be recycled after use; finally does it even if a read throws.
            typedArray?.recycle()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Unset attributes leave whatever the layout defines.
        mIconDrawableAttr?.let {
            mImageViewIcon.setImageDrawable(it)
        }

        mTitleAttr?.let {
            mTextViewTitle.text = it
        }

        if(mIsArrowVisible){
            mImageViewArrow.visibility = View.VISIBLE
        }else{
            // GONE also frees the arrow's space in the layout.
            mImageViewArrow.visibility = View.GONE
        }

    }
}
