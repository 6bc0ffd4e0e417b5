/*
 * Model class declaring no fields or methods; instances hold no data.
 */
package com.app.model;

public class ShareB {
}
