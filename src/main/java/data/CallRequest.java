/*
 * Request class with no fields or methods; instances hold no data.
 */
package data;

public class CallRequest {
}
