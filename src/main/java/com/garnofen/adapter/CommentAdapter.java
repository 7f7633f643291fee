/*
 * Shows a list of user comments in a RecyclerView, one row each with an avatar, a user name, the
 * comment text and a time, where tapping the text switches it between three lines and full length.
 * The list lineStates keeps one expanded flag per comment index. The constructor builds it,
 * addComments grows it, the click listener flips it, and bindComment reads it so that a reused row
 * shows the expansion stored for its position. onBindViewHolder must put the position tag on the
 * text view before it calls bindComment, because bindComment reads that tag back.
 */
package com.garnofen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.helper.Utility;
import com.garnofen.tools.RoundedTransformation;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.utils.LengthUtils;
import com.garnofen.view.EllipsizingTextView;
import com.garnofen.webapi.kupondas.model.Comment;
import com.ixdevel.garnofen.android.store.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {

    private Context context;
    private List<Comment> comments;
    /**
     * Holds one flag per comment index, true when that comment is expanded. bindComment applies a
     * flag only when the list has an entry for the row's position.
     */
    private List<Boolean> lineStates;

    public CommentAdapter(Context context, List<Comment> comments) {
        this.context = context;
        this.comments = comments;
        lineStates = new ArrayList<>();
        // Every comment passed to the constructor starts collapsed.
        for (int i = 0; i < LengthUtils.length(comments); i++) {
            lineStates.add(false);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        final Comment item = comments.get(i);
        // The adapter position is stored on the text view, so the shared click listener and
        // bindComment can find this row's lineStates entry.
        viewHolder.commentText.setTag(R.id.position, i);
        // Only the last row gets the background with rounded bottom corners.
        if (i == comments.size() - 1) {
            viewHolder.commentLayout.setBackgroundResource(R.drawable.square_white_bottom_rounded);
        }
        if (item != null) {
            bindComment(viewHolder, item);
            viewHolder.commentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The position comes from the view's tag, not from the bind call, so it
                        // matches whatever row the view currently shows.
                        int position = (Integer) view.getTag(R.id.position);
                        boolean oldState = lineStates.get(position);
                        int lineCount = 3;
                        // A collapsed row (false) opens to Integer.MAX_VALUE lines, and an
                        // expanded row goes back to 3. For example, if position 2 is false, it
                        // gets unlimited lines and its flag becomes true.
                        if (oldState) {
                            lineCount = 3;
                        } else {
                            lineCount = Integer.MAX_VALUE;
                        }
                        ((TextView) view).setMaxLines(lineCount);
                        // The flipped flag is stored so that rebinding this position later keeps
                        // the new state.
                        lineStates.set(position, !oldState);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_list_kupondas_comments, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return null != comments ? comments.size() : 0;
    }

    /**
     * Appends to the current list, or takes over the given list when none exists. It then adds one
     * false flag per new comment so lineStates stays index-aligned with comments.
     */
    public void addComments(List<Comment> comments) {
        if (this.comments != null) {
            this.comments.addAll(comments);
        } else {
            this.comments = comments;
        }
        // every added comment starts collapsed
        if (comments != null) {
            for (int i = 0; i < comments.size(); i++) {
                lineStates.add(false);
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout commentLayout;
        private ImageView avatar;
        private TextView username;
        private EllipsizingTextView commentText;
        private TextView timeText;

        public ViewHolder(View v) {
            super(v);
            commentLayout = (LinearLayout) v.findViewById(R.id.comment_layout);
            avatar = (ImageView) v.findViewById(R.id.avatar_id);
            username = (TextView) v.findViewById(R.id.username_txt);
            commentText = (EllipsizingTextView) v.findViewById(R.id.comment_txt);
            timeText = (TextView) v.findViewById(R.id.time_txt);
        }
    }

    private void bindComment(ViewHolder viewHolder, Comment comment) {
        String imageUrl = comment.getAvatarUrl();
        // Only a non-blank, valid URL is loaded through Picasso, with the default avatar as
        // placeholder and a 14-unit rounded transformation.
        if (!EmptyUtils.isNullOrBlank(imageUrl) && URLUtil.isValidUrl(imageUrl)) {

            RequestCreator requestCreator = Picasso.get().load(imageUrl);
            requestCreator.placeholder(R.drawable.profil_avatar_buyuk);
            requestCreator.transform(new RoundedTransformation(14.0F));
            requestCreator.into(viewHolder.avatar);
        } else {
            // Cancels any load still pending on a reused ImageView, so an earlier row's image
            // cannot replace the default avatar.
            Picasso.get().cancelRequest(viewHolder.avatar);
            viewHolder.avatar.setImageResource(R.drawable.profil_avatar_buyuk);
        }
        viewHolder.username.setText(comment.getUserName());
        // A null text becomes an empty string before it goes through Utility.toDisplayText.
        viewHolder.commentText.setText(Utility.toDisplayText(comment.getText() != null ? "" + comment.getText() : ""));
        // This reads the tag that onBindViewHolder set just before this call.
        int position = (Integer) viewHolder.commentText.getTag(R.id.position);
        // Restores this position's expanded or collapsed state, because the reused text view may
        // still carry another row's line limit.
        if (lineStates != null && lineStates.size() > position) {
            boolean state = lineStates.get(position);

            if (state) {
                viewHolder.commentText.setMaxLines(Integer.MAX_VALUE);
            } else {
                viewHolder.commentText.setMaxLines(3);
            }
        }
        viewHolder.timeText.setText(comment.getTime());
    }

}
