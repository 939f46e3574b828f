package app.neuralnet;

/**
 * Quick-select: the value that would stand at index k if values[left..right] were sorted. The
 * range is reordered in place.
 */
public final class Selection {
    private Selection() {
    }

    public static Integer select(int[] values, int left, int right, int k) {
        while (left < right) {
            int pivot = values[(left + right) >>> 1];
            int i = left;
            int j = right;
            while (i <= j) {
                while (values[i] < pivot) i++;
                while (values[j] > pivot) j--;
                if (i <= j) {
                    int t = values[i];
                    values[i] = values[j];
                    values[j] = t;
                    i++;
                    j--;
                }
            }
            if (k <= j) {
                right = j;
            } else if (k >= i) {
                left = i;
            } else {
                break;
            }
        }
        return values[k];
    }
}
