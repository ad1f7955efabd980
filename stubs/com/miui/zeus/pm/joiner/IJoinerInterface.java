// Stand-in for the ad SDK's marker of interfaces that plugin objects are joined through.
package com.miui.zeus.pm.joiner;

public interface IJoinerInterface {
}
