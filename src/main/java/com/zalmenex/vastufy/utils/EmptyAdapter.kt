/*
 * RecyclerView adapter whose item count is always zero, so a list bound to it shows no rows and
 * its holder creation and binding go unused.
 */
package com.zalmenex.vastufy.utils

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class EmptyAdapter : RecyclerView.Adapter<EmptyAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = parent.inflate(android.R.layout.simple_list_item_1)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return 0;
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {}

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }
}
