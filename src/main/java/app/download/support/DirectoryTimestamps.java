/*
 * Returns the greatest lastModified value in a file tree, or 0 for a null or missing root.
 */
package app.download.support;

import java.io.File;

// Recursively computes latest modified timestamp for directories.
public class DirectoryTimestamps {
	// Maximum traversal depth.
	private static final int MAX_DEPTH = 50;

	public static long latestModified(File root) {
		long latest = 0L;
		if (root != null && root.exists()) {
			latest = root.lastModified();
			latest = latestModifiedRecursive(root, latest, 0);
		}
		return latest;
	}

	private static long latestModifiedRecursive(File file, long latest, int depth) {
		if (file == null || !file.exists()) {
			return latest;
		}
		latest = Math.max(latest, file.lastModified());
		int nextDepth = depth + 1;
		// Depth counts from the root at 0, so an entry at depth 49 is read but its children are
		// not, and nothing deeper is visited.
		if (nextDepth >= MAX_DEPTH) {
			return latest;
		}
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			// listFiles returns null on an I/O error, and such a directory's children are skipped.
			if (children != null) {
				for (File child : children) {
					latest = latestModifiedRecursive(child, latest, nextDepth);
				}
			}
		}
		return latest;
	}
}
