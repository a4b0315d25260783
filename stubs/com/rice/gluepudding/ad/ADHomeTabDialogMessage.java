// Stand-in for the ad library gluepudding (com.rice.gluepudding), an ad service not rebuilt here: the event that asks for the home-tab ad dialog.
package com.rice.gluepudding.ad;

public class ADHomeTabDialogMessage {
}
