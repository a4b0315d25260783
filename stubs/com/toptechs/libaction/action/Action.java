// Stand-in for the libaction library (com.toptechs.libaction), which no registry serves: the action type under its plain name.
package com.toptechs.libaction.action;

public interface Action extends com.toptechs.libaction.a.a {
}
