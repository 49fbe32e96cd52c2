package media.cache;

import android.content.Context;
import android.os.Build;

import com.galvivo.cast.dms.AudioResourceServlet;
import com.galvivo.cast.dms.VideoResourceServlet;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.Collections;
import java.util.UUID;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.LocalDevice;

/**
 * This phone as a UPnP media server: a Jetty server on a free port serves the local media by
 * MediaStore id, videos at /video/ID and audio at /audio/ID, under the device's base URL.
 */
public class LocalDeviceProvider {
    private final LocalDevice device;

    public LocalDeviceProvider(Context context) throws Exception {
        // Port 0 asks the system for any free port.
        Server server = new Server(0);
        ServletContextHandler handler = new ServletContextHandler();
        handler.addServlet(VideoResourceServlet.class, "/video/*");
        handler.addServlet(AudioResourceServlet.class, "/audio/*");
        server.setHandler(handler);
        // The server must be started before its port is read; a connector that is not open reports
        // no real port.
        server.start();
        // Server(int) creates a single ServerConnector, so the first connector is the one
        // listening.
        int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        URL baseUrl = new URL("http", lanAddress(), port, "/");
        // A name-based UUID of the package name, so the UDN stays the same across runs and on
        // every phone with this app.
        String udn = "uuid:" + UUID.nameUUIDFromBytes(context.getPackageName().getBytes());
        // The model name of the phone is used as the device's friendly name.
        device = new LocalDevice(udn, new DeviceDetails(baseUrl, Build.MODEL));
    }

    public LocalDevice getDevice() {
        return device;
    }

    /** The phone's address on the local network, or the loopback address without one. */
    private static String lanAddress() throws Exception {
        for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress address : Collections.list(network.getInetAddresses())) {
                if (address instanceof Inet4Address && address.isSiteLocalAddress()) {
                    return address.getHostAddress();
                }
            }
        }
        // The loopback fallback is reachable only from this phone itself.
        return InetAddress.getLoopbackAddress().getHostAddress();
    }
}
