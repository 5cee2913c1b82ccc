/*
 * Stand-in for the ad SDK's error type, which no package registry serves: the app only names it.
 */
package net.daum.adam.publisher.impl;

public class AdError {
}
