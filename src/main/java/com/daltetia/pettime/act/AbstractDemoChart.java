package com.daltetia.pettime.act;

import com.daltetia.pettime.frg.FrgBase;
import com.daltetia.pettime.util.IDemoChart;

/**
 * Base of the report chart screens: a fragment screen that is also an IDemoChart entry (name,
 * description and the Intent that opens it come from each chart).
 */
public abstract class AbstractDemoChart extends FrgBase implements IDemoChart {
}
