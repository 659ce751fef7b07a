/*
 * Shows a list of DebugBeacon entries in a RecyclerView, one row per entry with its id and last
 * reported distance. The list reference is kept as passed, and a new list comes in through
 * setBeaconList. Ranging results come in through updateBeacon, which rewrites the distance of the
 * matching entry and refreshes just that row.
 */
package org.cylalio.vdmabeacons.debug;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.altbeacon.beacon.Beacon;
import org.cylalio.vdmabeacons.R;

public class BeaconDebugAdapter extends RecyclerView.Adapter<BeaconDebugAdapter.ViewHolder> {


    private static final String TAG = BeaconDebugAdapter.class.getSimpleName();
    /**
     * Null is allowed: the item count is then 0 and updates are ignored.
     */
    List<DebugBeacon> beaconList;

    public BeaconDebugAdapter(List<DebugBeacon> beaconList) {
        this.beaconList = beaconList;
    }

    public void setBeaconList(List<DebugBeacon> beaconList) {
        this.beaconList = beaconList;
        notifyDataSetChanged();
    }

    public void updateBeacon(Beacon beacon) {

        Log.i(TAG, "updateBeacon:" + beacon.toString());

        if (beaconList != null) {
            for (int i = 0; i < beaconList.size(); i++) {
                DebugBeacon tmpDebugBeacon = beaconList.get(i);

                // A beacon matches when its UUID (ignoring case), major and minor all equal the
                // entry's. Only the first match is changed, and a ranged beacon with no entry is
                // ignored.
                boolean isSameUuid = tmpDebugBeacon.getUuid().equalsIgnoreCase(beacon.getId1().toString());
                boolean isSameMajor = tmpDebugBeacon.getMajor() == beacon.getId2().toInt();
                boolean isSameMinor = tmpDebugBeacon.getMinor() == beacon.getId3().toInt();

                if (isSameUuid && isSameMajor && isSameMinor) {

                    Log.i(TAG, "updateBeacon:" + "position:" + i + " newDistance:" + beacon.getDistance());

                    // The distance is stored as the text of the double; for example 1.5 becomes
                    // "1.5", which onBindViewHolder shows as is.
                    tmpDebugBeacon.setDistance("" + beacon.getDistance());
                    beaconList.set(i, tmpDebugBeacon);
                    notifyItemChanged(i);
                    break;
                }

            }
        }
    }


    @Override
    public BeaconDebugAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_debug_beacon, parent, false);
        return new BeaconDebugAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BeaconDebugAdapter.ViewHolder holder, int position) {
        // Positions past the end of the list show blank text instead of throwing.
        if (beaconList != null && position < beaconList.size()) {
            DebugBeacon debugBeacon = beaconList.get(position);
            holder.idTextView.setText(debugBeacon.getId());
            holder.distanceTextView.setText(debugBeacon.getDistance());

        } else {
            holder.idTextView.setText("");
            holder.distanceTextView.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return beaconList != null ? beaconList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView idTextView;
        TextView distanceTextView;

        public ViewHolder(View itemView) {
            super(itemView);

            idTextView = (TextView) itemView.findViewById(R.id.item_debug_beacon_id);
            distanceTextView = (TextView) itemView.findViewById(R.id.item_debug_beacon_distance);
        }
    }
}
