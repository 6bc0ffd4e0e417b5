/*
 * Form class declaring no fields or methods; instances hold no data.
 */
package com.app.model.protocol.form;

public class LuckyBagForm {
}
