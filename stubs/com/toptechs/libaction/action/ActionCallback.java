// Stand-in for the libaction library (com.toptechs.libaction), which no registry serves: the callback form of an action.
package com.toptechs.libaction.action;

public interface ActionCallback extends com.toptechs.libaction.a.a {
}
