package cn.meltazo.x3;

/**
 * Wheel adapter for the whole numbers from min to max; item 0 is min.
 */
public class NumericWheelAdapter implements WheelAdapter {

	private int minValue;
	private int maxValue;

	public NumericWheelAdapter(int minValue, int maxValue) {
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	public int getItemsCount() {
		return maxValue - minValue + 1;
	}

	public String getItem(int index) {
		if (index >= 0 && index < getItemsCount()) {
			return Integer.toString(minValue + index);
		}
		return null;
	}

	public int getMaximumLength() {
		return Math.max(Integer.toString(maxValue).length(), Integer.toString(minValue).length());
	}
}
