/*
 * Shows navigation entries as an expandable list of groups and children, and reports taps on leaf
 * entries to one registered listener. Group rows show a NavigationItem's title, and show the
 * expand icon only when the item has sub-items. Child rows show a BaseNavigationItem's title.
 * Tapping a group first lets the base adapter handle it, then passes the item on only if it has no
 * sub-items. Tapping a child passes it on directly. Both click paths read from the base adapter's
 * item list mItemList, and do nothing while no listener is set.
 */
package org.cylalio.vdmabeacons.navigation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.Model.ParentObject;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;

import java.util.List;

import org.cylalio.vdmabeacons.R;
import org.cylalio.vdmabeacons.domain.model.navigation.BaseNavigationItem;
import org.cylalio.vdmabeacons.domain.model.navigation.NavigationItem;

public class NavigationAdapter extends ExpandableRecyclerAdapter<NavigationAdapter.GroupViewHolder, NavigationAdapter.ChildViewHolder> {

    /**
     * Callback that receives the entry the user chose, which is either a group without sub-items
     * or a child row.
     */
    public interface OnNavigationClickListener {
        public void onNavigationItemClick(BaseNavigationItem item);
    }

    /**
     * Null until setOnNavigationClickListener is called; both click paths check it, so clicks are
     * dropped while it is null.
     */
    private OnNavigationClickListener onNavigationClickListener;

    public NavigationAdapter(Context context, List<ParentObject> parentItemList) {
        super(context, parentItemList);
    }

    public OnNavigationClickListener getOnNavigationClickListener() {
        return onNavigationClickListener;
    }

    public void setOnNavigationClickListener(OnNavigationClickListener onNavigationClickListener) {
        this.onNavigationClickListener = onNavigationClickListener;
    }

    @Override
    public GroupViewHolder onCreateParentViewHolder(ViewGroup viewGroup) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_navigation_group, viewGroup, false);
        return new NavigationAdapter.GroupViewHolder(v);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup viewGroup) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_navigation, viewGroup, false);
        return new NavigationAdapter.ChildViewHolder(v);
    }

    @Override
    public void onBindParentViewHolder(GroupViewHolder groupViewHolder, int parentPosition, Object parentObject) {
        // The cast expects every parent object to be a NavigationItem; any other type throws
        // ClassCastException.
        NavigationItem navigationItem = (NavigationItem) parentObject;
        groupViewHolder.textView.setText(navigationItem.getTitle());
        boolean containSubItem = navigationItem.containSubItems();
        // GONE rather than INVISIBLE, so a group without sub-items reserves no space for the
        // expand icon.
        groupViewHolder.imageView.setVisibility(containSubItem ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder childViewHolder, int childPosition, Object childObject) {
        BaseNavigationItem navigationItem = (BaseNavigationItem) childObject;
        childViewHolder.textView.setText(navigationItem.getTitle());
    }

    @Override
    public void onParentItemClickListener(int position) {
        // Calling super first keeps the base adapter's expand and collapse handling for groups
        // that do have sub-items.
        super.onParentItemClickListener(position);
        if (mItemList != null && onNavigationClickListener != null) {
            // The type check skips any entry at this position that is not a NavigationItem, so no
            // cast exception can reach the listener here.
            if (mItemList.get(position) instanceof NavigationItem) {
                NavigationItem item = (NavigationItem) mItemList.get(position);
                // A group with sub-items only expands or collapses; only a group without sub-items
                // counts as a navigation choice.
                if (!item.containSubItems()) {
                    onNavigationClickListener.onNavigationItemClick(item);
                }
            }
        }
    }

    class ChildViewHolder extends com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder implements View.OnClickListener {

        private TextView textView;

        public ChildViewHolder(View itemView) {
            super(itemView);
            // The holder is its own click listener, so the whole row is tappable.
            itemView.setOnClickListener(this);
            textView = (TextView) itemView.findViewById(R.id.item_navigation_text);
        }

        @Override
        public void onClick(View v) {
            if (mItemList != null && onNavigationClickListener != null) {
                // The adapter position is used as the index into mItemList, and the entry there is
                // cast to BaseNavigationItem before it is passed to the listener.
                BaseNavigationItem navigationItem = (BaseNavigationItem) mItemList.get(getAdapterPosition());
                onNavigationClickListener.onNavigationItemClick(navigationItem);
            }
        }
    }

    /**
     * Holder for a group row: the title text and the expand icon that onBindParentViewHolder shows
     * or hides.
     */
    class GroupViewHolder extends ParentViewHolder {

        private TextView textView;
        private ImageView imageView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.item_navigation_text);
            imageView = (ImageView) itemView.findViewById(R.id.item_navigation_icon);
        }
    }
}
