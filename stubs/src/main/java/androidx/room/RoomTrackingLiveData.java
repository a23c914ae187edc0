// Stand-in for androidx.room's RoomTrackingLiveData, which no registry here serves: only its invalid flag.
package androidx.room;

public class RoomTrackingLiveData {

    volatile boolean invalid;
}
