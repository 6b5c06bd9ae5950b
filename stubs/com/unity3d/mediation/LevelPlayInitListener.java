// Stand-in for a Unity LevelPlay SDK type, not served by any registry.
package com.unity3d.mediation;

public interface LevelPlayInitListener {
}
