// The ads SDK's obfuscated name c40 for the native ad (com.google.android.gms.ads.nativead.NativeAd).
package com.google.android.gms.internal.ads

typealias c40 = com.google.android.gms.ads.nativead.NativeAd
