package com.ixneren.reader.support;

/**
 * Posted once the third-party SDKs may be set up (after the consent dialog on channels that show it).
 */
public class CanInitThirdSdkEvent {
}
