/*
 * Model class with no fields or methods; instances carry no data.
 */
package com.app.model;

public class CustomerProgress {
}
