/*
 * Lists the air-drop users as rows of avatar and nickname. It keeps no copy: it reads them from
 * the presenter on every count and bind, so once told to redraw it shows the presenter's latest
 * accepted answer.
 */
package airdrop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import common.ImageLoader
import k.i.w.i.m.airdrop.R

/** Rows of the users of the presenter's last answer: avatar and nickname. */
class AirDropAdapter(private val presenter: AirDropPresenter) : RecyclerView.Adapter<AirDropAdapter.Holder>() {
    /**
     * An avatar keeps the default top-user icon when its url is empty or its download fails.
     */
    private val imageLoader = ImageLoader(R.mipmap.icon_default_top_user_avatar)

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: ImageView = itemView.findViewById(R.id.iv_avatar)
        val nickname: TextView = itemView.findViewById(R.id.tv_nickname)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_air_drop_user, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val user = presenter.getUsers()[position]
        imageLoader.loadImage(user.avatar_url, holder.avatar)
        holder.nickname.text = user.nickname
    }

    override fun getItemCount() = presenter.getUsers().size
}
