package app.zalletix.a15921.model.javabean.integral;

import java.util.List;

/**
 * The customer's points tasks, as the task screen receives them.
 */
public class IntegralTaskListBean {
    private List<Task> taskList;

    public List<Task> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<Task> taskList) {
        this.taskList = taskList;
    }

    /** A task: its name and tips, the points it gives, whether the customer has done it. */
    public static class Task {
        private String taskName;
        private String taskTips;
        private int point;
        private int isFinish;

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getTaskTips() {
            return taskTips;
        }

        public void setTaskTips(String taskTips) {
            this.taskTips = taskTips;
        }

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public int getIsFinish() {
            return isFinish;
        }

        public void setIsFinish(int isFinish) {
            this.isFinish = isFinish;
        }
    }
}
