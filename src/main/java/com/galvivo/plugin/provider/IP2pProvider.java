/*
 * Two lookups: the address of the help page, and getPlayUrl, which maps a source address to one
 * the player can open.
 */
package com.galvivo.plugin.provider;

import app.plugin.Plugin;

/**
 * The p2p module's plugin (the module is not in this tree): its help page and the playable
 * address of a p2p source.
 */
public interface IP2pProvider extends Plugin {
    String getHelpUrl();

    String getPlayUrl(String url);
}
