/*
 * Stand-in for Jake Wharton's ViewPagerIndicator (com.viewpagerindicator), which is not served by
 * the package registry. Small views that draw one dot per page and fill the current one:
 * CirclePageIndicator follows a ViewPager, CirclePageIndicator2 a ViewPager2, and
 * CirclePageIndicator3 is fed through its pageChangeCallback and setCount (the layouts name all three).
 */
package com.viewpagerindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

open class CirclePageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Radius and colours are fixed here, unlike ViewPagerIndicator, whose indicator reads them
     * from XML attributes.
     */
    private val radius = 3 * resources.displayMetrics.density
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val pagePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x80FFFFFF.toInt() }
    private var viewPager: ViewPager? = null
    protected var currentPage = 0

    protected open fun pageCount(): Int = viewPager?.adapter?.count ?: 0

    /**
     * A pager without an adapter is accepted here, unlike ViewPagerIndicator, which throws;
     * binding the same pager again still resyncs the current page.
     */
    fun setViewPager(pager: ViewPager) {
        if (viewPager !== pager) {
            viewPager = pager
            pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) = setCurrentItem(position)
            })
        }
        setCurrentItem(pager.currentItem)
    }

    /**
     * Only the drawn dot changes here; ViewPagerIndicator's version also moves the bound ViewPager
     * and throws when no pager is bound.
     */
    fun setCurrentItem(item: Int) {
        currentPage = item
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = (2 * radius).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = pageCount()
        if (count == 0) return
        val gap = 3 * radius
        val start = (width - (count - 1) * gap) / 2f
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        for (i in 0 until count) {
            canvas.drawCircle(start + i * gap, cy, radius, if (i == currentPage) fillPaint else pagePaint)
        }
    }
}

open class CirclePageIndicator2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CirclePageIndicator(context, attrs, defStyleAttr) {
    private var viewPager2: ViewPager2? = null

    override fun pageCount(): Int = viewPager2?.adapter?.itemCount ?: super.pageCount()

    fun setViewPager(pager: ViewPager2) {
        if (viewPager2 !== pager) {
            viewPager2 = pager
            // Registered after the current dispatch: callers call this from their own onPageSelected.
            pager.post {
                pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) = setCurrentItem(position)
                })
            }
        }
        setCurrentItem(pager.currentItem)
    }
}

open class CirclePageIndicator3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CirclePageIndicator(context, attrs, defStyleAttr) {
    private var count = 0

    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = setCurrentItem(position)
    }

    override fun pageCount(): Int = count

    fun setCount(count: Int) {
        this.count = count
        invalidate()
    }
}
