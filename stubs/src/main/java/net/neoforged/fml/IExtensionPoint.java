// Stand-in for FML's IExtensionPoint: marker for things a mod hands to the loader (e.g. a config screen).
package net.neoforged.fml;

public interface IExtensionPoint {}
