// Stand-in for the libaction library (com.toptechs.libaction, the obfuscated name the code imports), which no registry serves: an action run once its condition (such as a login) holds.
package com.toptechs.libaction.a;

public interface a {
    void call();
}
