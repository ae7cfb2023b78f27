/*
 * Stand-in for expo-modules-core's SharedObject (no registry serves it): an object shared with
 * JavaScript, here a plain object the shared-object registry map holds.
 */
package expo.modules.kotlin.sharedobjects;

public class SharedObject {
}
