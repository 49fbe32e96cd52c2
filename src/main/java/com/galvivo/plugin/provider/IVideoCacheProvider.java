package com.galvivo.plugin.provider;

import app.plugin.Plugin;

/**
 * The video cache module; the player only looks it up.
 */
public interface IVideoCacheProvider extends Plugin {
}
