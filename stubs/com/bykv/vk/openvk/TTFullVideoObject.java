package com.bykv.vk.openvk;

/** Stand-in for the ad network SDK's full-screen video. */
public class TTFullVideoObject {
}
