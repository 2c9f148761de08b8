/*
 * Binds Comment objects to item_comment rows in a RecyclerView, showing each author name and text.
 * The list is held by reference, so any change to it needs the adapter to be notified.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valbeno.in.R;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.Holder> {
    private final Context context;
    private final List<Comment> comments;

    public CommentAdapter(Context context, List<Comment> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the row gets the RecyclerView's layout params and the
        // RecyclerView attaches the row itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Each bind reads the comment at the given position, so the list order is the display
        // order.
        Comment comment = comments.get(position);
        holder.userName.setText(comment.getUserName());
        holder.comment.setText(comment.getComment());
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView userName;
        final TextView comment;

        Holder(View itemView) {
            super(itemView);
            // Both views are found once per holder and reused on every rebind.
            userName = itemView.findViewById(R.id.tv_user_name);
            comment = itemView.findViewById(R.id.tv_comment);
        }
    }
}
