/*
 * Declares the DecodeImage type, which has no members.
 */
package common;

public class DecodeImage {
}
