// Stand-in for Cling (org.fourthline.cling.controlpoint): runs action callbacks one after another
// on its own thread, and searches the network, which holds the stand-in renderer
// (renderer.DlnaRenderer): a search adds it to the registry.
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.registry.Registry;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import renderer.DlnaRenderer;

public class ControlPoint {
    private final Registry registry;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public ControlPoint(Registry registry) {
        this.registry = registry;
    }

    public void search() {
        executor.execute(() -> registry.addDevice(DlnaRenderer.getInstance()));
    }

    /**
     * Returns nothing, where Cling's execute returns a Future.
     */
    public void execute(ActionCallback callback) {
        executor.execute(callback);
    }

    public void shutdown() {
        executor.shutdown();
    }
}
