/*
 * Request body for posting a rating: a device id, an image id and a float rate.
 */
package com.example.livewallpaper.apis.models;

public class ReqPostRating {

  public String deviceId;

  public int imageId;

  public float rate;

  public ReqPostRating(String deviceId, int imageId, float rate) {
    this.deviceId = deviceId;
    this.imageId = imageId;
    this.rate = rate;
  }
}
