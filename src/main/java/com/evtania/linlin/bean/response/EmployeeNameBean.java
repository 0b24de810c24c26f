package com.evtania.linlin.bean.response;

/**
 * One shop employee (shop/get-employeename) to pick in quick registration.
 */
public class EmployeeNameBean {

    private String name;
    private int customerId;

    public String getName() {
        return name;
    }

    public int getCustomerId() {
        return customerId;
    }

    /**
     * The text the picker shows for this employee.
     */
    @Override
    public String toString() {
        return name;
    }
}
