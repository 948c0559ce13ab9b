-- Health surveillance details of person personaldetailsid, registered by nodal officer userid:
-- catg, symptoms, dateofonset, ifisolated, sampletaken, lab, result, dateofresult, todaysstatus
-- (a today's-status code, which becomes the person's status), dateofcompletion, councillortagged,
-- mobilenocouncillor, interview_person, rdate (role_id, lat, lng, imei are not kept). message:
-- "success"; "You cannot update the status of died person"; "failure" when the person is not the
-- officer's or the status is unknown.
SET @m = CASE
    WHEN NOT EXISTS (SELECT 1 FROM person p JOIN officer o ON o.id = p.officer_id
                      WHERE CAST(p.id AS VARCHAR) = :personaldetailsid AND o.user_name = :userid)
      OR NOT EXISTS (SELECT 1 FROM today_status_mst WHERE code = :todaysstatus) THEN 'failure'
    WHEN EXISTS (SELECT 1 FROM person WHERE CAST(id AS VARCHAR) = :personaldetailsid AND status_code = '13')
    THEN 'You cannot update the status of died person'
    ELSE 'success' END;
UPDATE person SET catg = :catg, symptoms = :symptoms, dateofonset = :dateofonset, ifisolated = :ifisolated,
       sampletaken = :sampletaken, lab = :lab, result = :result, dateofresult = :dateofresult,
       status_code = :todaysstatus, dateofcompletion = :dateofcompletion, councillortagged = :councillortagged,
       mobilenocouncillor = :mobilenocouncillor, interview_person = :interview_person, rdate = :rdate,
       last_modified = CURRENT_TIMESTAMP
 WHERE CAST(id AS VARCHAR) = :personaldetailsid AND @m = 'success';
SELECT @m AS message;
