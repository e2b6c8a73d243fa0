// Stand-in for Mod Menu's API: the "modmenu" entrypoint type.
package com.terraformersmc.modmenu.api;

/**
 * Abstract here; Mod Menu's default factory returns null.
 */
public interface ModMenuApi {
    /** Called each time the mod's config screen is opened. */
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
