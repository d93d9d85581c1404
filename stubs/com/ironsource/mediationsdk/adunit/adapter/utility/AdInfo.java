// Stand-in for the ad mediation SDK, which no registry serves: only what the app calls, no network.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
}
