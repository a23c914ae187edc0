/*
 * Holds one exported report row. All values are set once in the constructor and only read through
 * getters afterwards. Income and expense are kept as two separate amounts rather than one signed
 * value.
 */
package mic.app.gastosdiarios_clasico.models;

/**
 * One exported report row: its number, title, income, expense and detail.
 */
public class ModelExport {

    private final int number;
    private final String title;
    private final double income;
    private final double expense;
    private final String detail;

    /**
     * No checks are made; the caller's values are stored as given.
     */
    public ModelExport(int number, String title, double income, double expense, String detail) {
        this.number = number;
        this.title = title;
        this.income = income;
        this.expense = expense;
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }

    public double getExpense() {
        return expense;
    }

    public double getIncome() {
        return income;
    }

    public int getNumber() {
        return number;
    }

    public String getTitle() {
        return title;
    }
}
