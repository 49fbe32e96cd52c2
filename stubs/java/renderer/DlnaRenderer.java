// Stand-in for a DLNA media renderer (a TV on the network), which the stand-in control point
// (org.fourthline.cling.controlpoint.ControlPoint) finds on search. It answers the AVTransport
// actions SetAVTransportURI (it asks the address for its first byte and refuses one that does not
// answer with the media: UPnP error 716), Play, Pause, Stop and Seek (REL_TIME), and the
// RenderingControl actions SetVolume (0-100) and SetMute, and keeps its transport state: the URI
// and metadata, the state, the position, which advances with time while playing, volume and mute.
// It decodes no media. An action the state does not allow answers error 701.
package renderer;

import android.os.SystemClock;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.UDAServiceType;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class DlnaRenderer extends RemoteDevice {
    private static DlnaRenderer instance;
    private String uri;
    private String metadata;
    private String transportState = "NO_MEDIA_PRESENT";
    private long basePosition, startedAt;
    private long volume = 50;
    private boolean mute;

    public static synchronized DlnaRenderer getInstance() {
        if (instance == null) {
            instance = new DlnaRenderer();
        }
        return instance;
    }

    private DlnaRenderer() {
        super("uuid:standin-renderer", new DeviceDetails("客厅电视"),
                new Service(new UDAServiceType("AVTransport")), new Service(new UDAServiceType("RenderingControl")));
    }

    /**
     * GetTransportInfo, GetPositionInfo and each other action not handled here fall to the 401
     * default, though a real renderer's AVTransport serves them; no state change here sends a
     * LastChange event either.
     */
    @Override
    public synchronized String invoke(ActionInvocation invocation) {
        String action = invocation.getActionName();
        boolean needsMedia = action.equals("Play") || action.equals("Pause") || action.equals("Stop") || action.equals("Seek");
        if (needsMedia && uri == null) {
            return "Transition not available (701)";
        }
        switch (action) {
            case "SetAVTransportURI":
                String target = (String) invocation.getInput("CurrentURI");
                if (!answers(target)) {
                    return "Resource not found (716)";
                }
                uri = target;
                metadata = (String) invocation.getInput("CurrentURIMetaData");
                transportState = "STOPPED";
                basePosition = 0;
                return null;
            case "Play":
                if (!transportState.equals("PLAYING")) {
                    startedAt = SystemClock.uptimeMillis();
                    transportState = "PLAYING";
                }
                return null;
            case "Pause":
                if (!transportState.equals("PLAYING")) {
                    return "Transition not available (701)";
                }
                basePosition = getPosition();
                transportState = "PAUSED_PLAYBACK";
                return null;
            case "Stop":
                basePosition = 0;
                transportState = "STOPPED";
                return null;
            case "Seek":
                if (!"REL_TIME".equals(invocation.getInput("Unit"))) {
                    return "Seek mode not supported (710)";
                }
                String[] parts = ((String) invocation.getInput("Target")).split(":");
                basePosition = (Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60 + Long.parseLong(parts[2])) * 1000;
                startedAt = SystemClock.uptimeMillis();
                return null;
            case "SetVolume":
                long desired = (Long) invocation.getInput("DesiredVolume");
                if (desired < 0 || desired > 100) {
                    return "Argument Value Out of Range (601)";
                }
                volume = desired;
                return null;
            case "SetMute":
                mute = (Boolean) invocation.getInput("DesiredMute");
                return null;
            default:
                return super.invoke(invocation);
        }
    }

    private static boolean answers(String address) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setRequestProperty("Range", "bytes=0-0");
            int code = connection.getResponseCode();
            connection.disconnect();
            return code == 200 || code == 206;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    public synchronized String getUri() {
        return uri;
    }

    public synchronized String getMetadata() {
        return metadata;
    }

    public synchronized String getTransportState() {
        return transportState;
    }

    /** The play position in ms. */
    public synchronized long getPosition() {
        // While PLAYING this grows without end, as nothing here knows the media's length; a real
        // renderer stops at the end of the media.
        return transportState.equals("PLAYING") ? basePosition + SystemClock.uptimeMillis() - startedAt : basePosition;
    }

    public synchronized long getVolume() {
        return volume;
    }

    public synchronized boolean isMute() {
        return mute;
    }
}
