package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Base adapter that keeps the caller's list and inflater, and leaves view holder creation to
 * subclasses through createVH.
 */
public abstract class BaseRecyclerAdapter<T,H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<H> {
  public Context context;
  public LayoutInflater inflater;
  public ArrayList<T> items;
  /** Told of a tap on a row, when a subclass forwards it. */
  public RowClickListener mItemClickListener;
  /** Told of a tap on a row's child view, when a subclass forwards it. */
  public RowChildClickListener onItemChildClickListener;

  public BaseRecyclerAdapter(Context context,ArrayList<T> items) {
    this.context = context;
    // The caller's list is kept as given, not copied, and getItemCount reads it directly, so it
    // must not be null.
    this.items = items;
    this.inflater = LayoutInflater.from(context);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public long getItemId(int position) {
    // Ids equal positions, so an item's id changes whenever rows above it are added or removed.
    return position;
  }

  @NonNull
  @Override
  public H onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return createVH(parent, viewType);
  }

  public abstract H createVH(ViewGroup parent, int viewType);

  public interface RowClickListener {
    void onItemClick(View view, int position);
  }

  public interface RowChildClickListener {
    void onItemChildClick(View view, int position);
  }
}
