/*
 * Shows the music list in a RecyclerView, numbering rows from 1 and swapping each row's number for
 * a delete button in edit mode. One shared click listener reads the row position back from the
 * view's tag. It either forwards a delete, throttled to one per 400 ms, or moves the selection and
 * playing position and then forwards an item click. selectedPosition and playingPosition start at
 * -1, meaning no row.
 */
package app.music;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.RecyclerViewHolder;

import com.app.model.protocol.bean.LocalMusic;
import com.app.util.BaseUtil;
import com.app.util.MusicManageUtil;

import java.util.List;

import k.i.w.i.m.music_manage.R;

public class LocalMusicAdapter extends BaseRecyclerAdapter<RecyclerViewHolder> {

    /**
     * Controls only row visibility. setEditMode does not refresh rows, so the change shows only
     * after the caller notifies the adapter.
     */
    public boolean editMode=false;
    /**
     * Time in milliseconds of the last accepted delete click. It is updated only when a click
     * passes the 400 ms check.
     */
    public long lastDeleteClickTime = 0;
    public Listener listener;
    public List<LocalMusic> musics;
    //playing music's position
    public int playingPosition = -1;
    //selected music's position
    public int selectedPosition = -1;

    /**
     * musics holds the list returned by MusicManageUtil; getItemCount guards against it being
     * null.
     */
    public LocalMusicAdapter() {
        musics = MusicManageUtil.Companion.getInstance().getLocalMusics();
    }

    public void resetPositions() {
        this.playingPosition = -1;
        this.selectedPosition = -1;
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_music_show_list;
    }

    @Override
    public void bindItem(RecyclerViewHolder helper, final int position) {
        try {
            LocalMusic musicInfo = musics.get(position);
            helper.setText(R.id.tv_name, TextUtils.isEmpty(musicInfo.getName()) ? "未知 " : musicInfo.getName());
            // The stored duration is divided by 1000 before formatting, so 215000 becomes 215.
            helper.setText(R.id.tv_duration, BaseUtil.getDuration(musicInfo.getDuration() / 1000L));

            // Numbering is one-based, so row 0 shows "1".
            helper.setText(R.id.tv_num,String.valueOf(position+1));

            helper.setVisible(R.id.tv_num,editMode==false);//不是编辑模式就显示 编号 否则显示 删除按钮
            helper.setVisible(R.id.iv_delete,editMode);//编辑模式 显示 隐藏编号 只剩下删除
            // Every row sets its color explicitly, because recycled holders would otherwise keep
            // the highlight from the row they showed before.
            if (selectedPosition == position){
                helper.setTextColor(R.id.tv_name,Color.parseColor("#FF555E"));
            }else {
                helper.setTextColor(R.id.tv_name,Color.parseColor("#FF333333"));
            }
            // onClick reads the position with view.getTag(view.getId()), so these calls must store
            // the position under the clicked view's own id.
            helper.setClickListener(R.id.iv_delete, clickListener,position);
            helper.setItemClickListener(clickListener,position);


        } catch (Exception e) {
            // A failure here, such as an index out of range, is only printed, and the row keeps
            // whatever it showed before.
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return musics == null ? 0 : musics.size();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }


    public void update() {
        // The list is cleared and then refilled from getMusics() before the full refresh.
        musics.clear();
        musics.addAll(MusicManageUtil.Companion.getInstance().getMusics());
        notifyDataSetChanged();
    }

    /**
     * For example, with row 2 playing and row 5 tapped, rows 2 and 5 are redrawn, playingPosition
     * becomes 5 and the manager is told 5. Returns false when the tapped row is already playing.
     */
    public boolean selectPosition(int position) {
        selectedPosition = position;

        // selectedPosition has already been updated even when this returns false.
        if (playingPosition == selectedPosition) return false;

        notifyItemChanged(playingPosition);
        playingPosition = selectedPosition;
        notifyItemChanged(playingPosition);

        MusicManageUtil.Companion.getInstance().setPlayingMusicPosition(selectedPosition);

        return true;
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag must be a non-null Integer; otherwise unboxing or the cast throws.
            int position= (int)view.getTag(view.getId());
            if (view.getId()== R.id.iv_delete){
                long now = System.currentTimeMillis();
                // Only accepted clicks move lastDeleteClickTime. With an accepted click at 1000, a
                // click at 1300 is dropped and one at 1450 is accepted.
                if (now - lastDeleteClickTime < 400) {//400毫秒内不能重复按
                    return;
                }
                lastDeleteClickTime = now;
                if (listener!=null){
                    listener.onDeleteClick(position);
                }
            }else {
                if (selectPosition(position)) {
                    if (listener!=null){
                        listener.onItemClick(position);
                    }

                }
            }
        }
    };


    public interface Listener{
        void onItemClick(int position);
        void onDeleteClick(int position);
    }

}
