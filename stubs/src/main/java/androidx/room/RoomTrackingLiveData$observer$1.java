// Stand-in for androidx.room's RoomTrackingLiveData observer, which no registry here serves: only the members the dispatchers call.
package androidx.room;

public class RoomTrackingLiveData$observer$1 {

    public static void a(RoomTrackingLiveData liveData) {
        liveData.invalid = true;
    }
}
