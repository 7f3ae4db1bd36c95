/*
 * Generic RecyclerView adapter: each row is inflated from layoutRes into a plain Holder. The
 * caller's bind then receives the row view, the item at that position and the position. The list
 * is read on every bind and count, so a changed list needs the matching notify call.
 */
package device

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of rows inflated from one layout; the caller's bind fills each row.
 */
class DeviceListAdapter<T>(
    private val list: List<T>,
    private val layoutRes: Int,
    private val bind: (View, T, Int) -> Unit
) : RecyclerView.Adapter<DeviceListAdapter.Holder>() {

    /**
     * Holder caches nothing, so bind works on itemView directly.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) =
        bind(holder.itemView, list[position], position)

    override fun getItemCount() = list.size
}
