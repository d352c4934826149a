/*
 * Serializable holder for a list of filter attributes, each with a type, a key and a list of
 * values. Each value carries its text, a param and a checked flag, and that flag is the only field
 * with a setter.
 */
package com.oblanor.salesman.module.home.conditionalfilter.bean;

import java.io.Serializable;
import java.util.List;

public class AttrList implements Serializable {
	private List<Attr> attr;

	public List<Attr> getAttr() {
		return attr;
	}

	public static class Attr implements Serializable {
		private int type;
		private List<Vals> vals;
		private String showStr = "";

		public int getType() {
			return type;
		}

		public List<Vals> getVals() {
			return vals;
		}

		public int getKey() {
			return key;
		}

		private int key;

		public static class Vals implements Serializable {
			private String val;

			public boolean isCheck() {
				return isCheck;
			}

			public void setCheck(boolean check) {
				isCheck = check;
			}

			private boolean isCheck;

			public String getVal() {
				return val;
			}

			public int getParam() {
				return param;
			}

			private int param;
		}
	}

}
