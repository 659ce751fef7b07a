package org.cylalio.vdmabeacons.beacon;

import org.altbeacon.beacon.BeaconParser;

/**
 * Lets AltBeacon read iBeacon frames: UUID, major and minor as identifiers, then the tx power.
 */
public class IBeaconParser extends BeaconParser {
    public static final String IBEACON_LAYOUT = "m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24";

    public IBeaconParser() {
        setBeaconLayout(IBEACON_LAYOUT);
    }
}
