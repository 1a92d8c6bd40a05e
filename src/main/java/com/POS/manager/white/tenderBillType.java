package com.POS.manager.white;

import android.content.Context;

import com.POS.manager.white.model.SalePaidType;

import java.util.List;

/**
 * The bill's "paid by" list: the same rows as the payment dialog's tenders.
 */
public class tenderBillType extends tenderType {

	public tenderBillType(Context context, List<SalePaidType> tenders) {
		super(context, tenders);
	}
}
