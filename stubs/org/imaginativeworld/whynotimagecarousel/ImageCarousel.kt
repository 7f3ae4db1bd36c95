/*
 * Stand-in for the whynotimagecarousel library (org.imaginativeworld.whynotimagecarousel, served by
 * no registry reachable here): a horizontal, page-snapping list of images, one slide per
 * CarouselItem, each slide the project's own app.carousel.ItemCarouselBinding loaded with Glide.
 * Only the members the app calls.
 */
package org.imaginativeworld.whynotimagecarousel

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.carousel.ItemCarouselBinding
import com.bumptech.glide.Glide
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem

/**
 * Attrs reach only FrameLayout: none of the library's XML attributes, such as autoplay, captions
 * or indicators, is read, and slides show no caption or indicator.
 */
class ImageCarousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val items = ArrayList<CarouselItem>()

    private val recyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = SlideAdapter()
    }

    init {
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        PagerSnapHelper().attachToRecyclerView(recyclerView)
    }

    fun setData(data: List<CarouselItem>) {
        items.clear()
        items.addAll(data)
        recyclerView.adapter?.notifyDataSetChanged()
    }

    private inner class SlideHolder(val binding: ItemCarouselBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class SlideAdapter : RecyclerView.Adapter<SlideHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideHolder {
            val binding = ItemCarouselBinding.inflate(android.view.LayoutInflater.from(parent.context), parent, false)
            binding.root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return SlideHolder(binding)
        }

        override fun onBindViewHolder(holder: SlideHolder, position: Int) {
            Glide.with(holder.binding.image).load(items[position].imageUrl).into(holder.binding.image)
        }

        override fun getItemCount(): Int = items.size
    }
}
