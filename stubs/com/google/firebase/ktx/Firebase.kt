/*
 * Stand-in for firebase-common-ktx's Firebase object, the receiver of the KTX extensions (see
 * com.google.firebase.remoteconfig.FirebaseRemoteConfig).
 */
package com.google.firebase.ktx

object Firebase
